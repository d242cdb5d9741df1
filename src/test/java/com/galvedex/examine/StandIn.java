package com.galvedex.examine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.examine.base.App;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.bean.ApplySendBean;
import com.galvedex.examine.bean.BusInfoBean;
import com.galvedex.examine.bean.CheckCodeBean;
import com.galvedex.examine.bean.LogBean;
import com.galvedex.examine.bean.PassBean;
import com.galvedex.examine.bean.UserBean;
import com.galvedex.examine.net.DataManager;
import com.galvedex.examine.utils.SPUtils;
import com.galvedex.mylibrary.net.CommonResponseBean;
import com.galvedex.mylibrary.net.JsonUtils;

import org.robolectric.shadows.ShadowDialog;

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
        server = ApiStandIn.start(Integer.getInteger("https.proxyPort"), dataFile);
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

    /** Logs in with a fresh captcha, as LoginActivity sends it. */
    public static CommonResponseBean<UserBean> login(String phone, String pwd) {
        CheckCodeBean captcha = DataManager.getInstance().captchaImage().blockingFirst().getData();
        LogBean log = new LogBean(phone, pwd, code(captcha.getUuid()), captcha.getUuid());
        return DataManager.getInstance().log2(log).blockingFirst();
    }

    /** Registers the account and stores its login as LoginActivity does. */
    public static void loggedIn(String phone, String pwd, String company) {
        register(phone, pwd, company);
        UserBean user = login(phone, pwd).getData();
        SPUtils.setUserInfo(App.getApp(), JsonUtils.getInstance().toJson(user));
        user.setUserInfo(DataManager.getInstance().getInfo().blockingFirst().getData().getUser());
        SPUtils.setUserInfo(App.getApp(), JsonUtils.getInstance().toJson(user));
    }

    /**
     * The stored user applies (type 1 收费 or 2 免费 of JTYS) and the application is approved with
     * that many passes from start to end (yyyy-MM-dd).
     */
    public static void approved(String company, String typeId, int passes, String start, String end) {
        apply(company, typeId, String.valueOf(passes));
        ApplyBean apply = DataManager.getInstance().appleList("0", "", "").blockingFirst().getData().getRows().get(0);
        apply.setStatus("1");
        apply.setNumberOfPasses(String.valueOf(passes));
        apply.setPassUsageStartTime(start);
        apply.setPassUsageEndTime(end);
        DataManager.getInstance().appleEdit(apply).blockingFirst();
    }

    /** The stored user reports pass passNo used on day: 苏A12345, 李四, 钢材 20 吨 from 南京 to 上海. */
    public static void reportUse(String passNo, String day) {
        PassBean use = new PassBean();
        use.setPassNo(passNo);
        use.setVehicle("苏A12345");
        use.setDriverName("李四");
        use.setDriverPhone("13700000000");
        use.setItemTypeName("钢材");
        use.setTransportTonnage("20");
        use.setStartPoint("南京");
        use.setEndPoint("上海");
        use.setUseStartTime(day + " 08:00");
        use.setUseEndTime(day + " 18:00");
        use.setStartTime(day + " 09:00");
        use.setEndTime(day + " 12:00");
        use.setRemarks("准时");
        DataManager.getInstance().addPass(use).blockingFirst();
    }

    /** The views' texts, space-separated. */
    public static String texts(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        return s.toString();
    }

    /** Lays the list out and reads each row's texts; rows joined by "|". */
    public static String rows(RecyclerView list, int... ids) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) s.append(i > 0 ? "|" : "").append(texts(list.getChildAt(i), ids));
        return s.toString();
    }

    /** Turns the open picker's wheels (year, month, day, hour, minute; null leaves one) and confirms. */
    public static void pick(Integer... values) {
        View submit = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit");
        ViewGroup wheels = (ViewGroup) ((ViewGroup) submit.getParent().getParent()).getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        submit.performClick();
    }

    /** Sends an application of the logged-in user to unit JTYS: type "1" is 收费, "2" 免费. */
    public static void apply(String company, String typeId, String required) {
        ApplySendBean bean = new ApplySendBean();
        bean.setSign("JTYS");
        bean.setTypeId(typeId);
        bean.setEnterpriseName(company);
        bean.setEnterpriseContact("王强");
        bean.setEnterpriseContactPhone("13800000000");
        bean.setCityName("石家庄市");
        bean.setNationalClassA("AA");
        bean.setNumberOfPassesRequired(required);
        DataManager.getInstance().applySend(bean).blockingFirst();
    }
}
