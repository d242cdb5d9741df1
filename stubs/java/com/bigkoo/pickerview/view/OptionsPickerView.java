// Stand-in for Android-PickerView's OptionsPickerView (no registry serves the library): a dialog
// with one to three linked NumberPicker columns; confirm reports the picked indices.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<? extends T> items1;
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** items2.get(i) are the second column's items under first-column item i; items3.get(i).get(j) the third's. */
    public void setPicker(List<? extends T> options1Items,
                          List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        // In this stub setPicker only stores the lists, and the wheels are built from them in
        // show, so a call after show leaves an open dialog unchanged, unlike Android-PickerView,
        // whose setPicker loads its wheels at once.
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    public void show() {
        final PickerOptions o = options;
        LinearLayout row = PickerDialogs.wheelRow(o);
        wheel1 = PickerDialogs.addWheel(o, row, o.label1);
        wheel2 = items2 != null ? PickerDialogs.addWheel(o, row, o.label2) : null;
        wheel3 = items2 != null && items3 != null ? PickerDialogs.addWheel(o, row, o.label3) : null;

        fill(wheel1, items1, o.option1);
        if (wheel2 != null) {
            fill(wheel2, at(items2, wheel1.getValue()), o.option2);
        }
        if (wheel3 != null) {
            fill(wheel3, at(at(items3, wheel1.getValue()), wheel2.getValue()), 0);
        }
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (wheel2 != null) {
                fill(wheel2, at(items2, newVal), o.restoreItem ? 0 : wheel2.getValue());
            }
            if (wheel3 != null) {
                fill(wheel3, at(at(items3, newVal), wheel2.getValue()),
                        o.restoreItem ? 0 : wheel3.getValue());
            }
            changed();
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (wheel3 != null) {
                    fill(wheel3, at(at(items3, wheel1.getValue()), newVal),
                            o.restoreItem ? 0 : wheel3.getValue());
                }
                changed();
            });
        }
        if (wheel3 != null) {
            wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> changed());
        }

        PickerDialogs.show(o, row, submitButton -> {
            int[] picked = picked();
            if (o.optionsSelectListener != null) {
                o.optionsSelectListener.onOptionsSelect(picked[0], picked[1], picked[2], submitButton);
            }
        });
    }

    /** The wheels' indices, each cut to its column's current list (0 for an absent or empty column). */
    private int[] picked() {
        int i1 = index(wheel1.getValue(), items1);
        int i2 = wheel2 == null ? 0 : index(wheel2.getValue(), at(items2, i1));
        int i3 = wheel3 == null ? 0 : index(wheel3.getValue(), at(at(items3, i1), i2));
        return new int[]{i1, i2, i3};
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) {
            int[] picked = picked();
            options.optionsSelectChangeListener.onOptionsSelectChanged(picked[0], picked[1], picked[2]);
        }
    }

    private static int index(int value, List<?> list) {
        int size = list == null ? 0 : list.size();
        return Math.max(0, Math.min(value, size - 1));
    }

    private static <E> List<? extends E> at(List<? extends List<? extends E>> lists, int i) {
        if (lists == null || i < 0 || i >= lists.size() || lists.get(i) == null) {
            return Collections.emptyList();
        }
        return lists.get(i);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            names[i] = text == null ? "" : text;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index(selected, items));
        wheel.setWrapSelectorWheel(false);
    }
}
