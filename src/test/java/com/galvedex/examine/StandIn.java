package com.galvedex.examine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvedex.examine.base.App;
import com.galvedex.examine.bean.ApplySendBean;
import com.galvedex.examine.bean.BusInfoBean;
import com.galvedex.examine.bean.CheckCodeBean;
import com.galvedex.examine.bean.LogBean;
import com.galvedex.examine.bean.UserBean;
import com.galvedex.examine.net.DataManager;
import com.galvedex.examine.utils.SPUtils;
import com.galvedex.mylibrary.net.JsonUtils;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.ApiStandIn;

/**
 * Test helper: a fresh API stand-in (stubs/api) on the proxy port the test run names, the codes
 * it writes to its log, and accounts set up through the app's own DataManager.
 */
public final class StandIn {
    private static final Pattern CODE = Pattern.compile("(?:uuid|phone)=(\\S+) code=(\\S+)");
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static ApiStandIn server;

    public static void start() throws Exception {
        start(Paths.get("stubs/api/standin.json"));
    }

    /** As start(), serving the given data file. */
    public static void start(Path dataFile) throws Exception {
        if (server == null) {
            Logger.getLogger("ApiStandIn").addHandler(new Handler() {
                @Override
                public void publish(LogRecord record) {
                    Matcher m = CODE.matcher(record.getMessage());
                    if (m.find()) {
                        codes.put(m.group(1), m.group(2));
                    }
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
        } else {
            server.stop();
        }
        server = ApiStandIn.start(Integer.getInteger("http.proxyPort"), dataFile);
    }

    /** The last code the stand-in logged for a captcha uuid or a phone. */
    public static String code(String uuidOrPhone) {
        return codes.get(uuidOrPhone);
    }

    /** Idles the main looper until the condition holds (requests run on io threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void register(String phone, String pwd, String company) {
        DataManager.getInstance().getSmsCode(phone).blockingFirst();
        BusInfoBean bean = new BusInfoBean();
        BusInfoBean.ParamsDao params = new BusInfoBean.ParamsDao();
        params.setCode(code(phone));
        bean.setParams(params);
        bean.setPhone(phone);
        bean.setPwd(pwd);
        bean.setEnterpriseName(company);
        bean.setPlaceOfRegistration(company + "注册地址");
        bean.setCompanyAddress(company + "办公地址");
        bean.setPlantAddress(company + "厂区地址");
        DataManager.getInstance().register(bean).blockingFirst();
    }

    /** Registers the account and stores its login as LoginActivity does. */
    public static void loggedIn(String phone, String pwd, String company) {
        register(phone, pwd, company);
        CheckCodeBean captcha = DataManager.getInstance().captchaImage().blockingFirst().getData();
        LogBean log = new LogBean(phone, pwd, code(captcha.getUuid()), captcha.getUuid());
        UserBean user = DataManager.getInstance().log2(log).blockingFirst().getData();
        SPUtils.setUserInfo(App.getApp(), JsonUtils.getInstance().toJson(user));
        user.setUserInfo(DataManager.getInstance().getInfo().blockingFirst().getData().getUser());
        SPUtils.setUserInfo(App.getApp(), JsonUtils.getInstance().toJson(user));
    }

    /** Sends an application of the logged-in user to unit JTYS: type "1" is 收费, "2" 免费. */
    public static void apply(String typeId, String required) {
        ApplySendBean bean = new ApplySendBean();
        bean.setSign("JTYS");
        bean.setTypeId(typeId);
        bean.setEnterpriseName("宏达物流");
        bean.setCityName("石家庄市");
        bean.setNationalClassA("AA");
        bean.setNumberOfPassesRequired(required);
        DataManager.getInstance().applySend(bean).blockingFirst();
    }
}
