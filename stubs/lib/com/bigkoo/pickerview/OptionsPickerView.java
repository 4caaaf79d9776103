// Stand-in for Android-PickerView 3.x (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/** Up to three linked wheels: the second shows the choices under the first, the third those under both. */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** Wheel styling is left to the platform in this stand-in. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            OptionsPickerView view = new OptionsPickerView(context, listener);
            view.title = title;
            return view;
        }
    }

    private final OnOptionsSelectListener listener;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i < list.size() ? list.get(i) : null;
    }

    @Override
    protected void addWheels() {
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        setValues(wheel1, texts(items1));
        fill2();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill2();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill3();
            }
        });
    }

    private void fill2() {
        setValues(wheel2, texts(at(items2, wheel1.getValue())));
        fill3();
    }

    private void fill3() {
        setValues(wheel3, texts(at(at(items3, wheel1.getValue()), wheel2.getValue())));
    }

    @Override
    protected void onSubmit(View v) {
        // Wheels set from code do not refresh the ones under them: keep the indexes inside the lists.
        int o1 = wheel1.getValue();
        List<T> list2 = at(items2, o1);
        int o2 = Math.min(wheel2.getValue(), list2 == null ? 0 : Math.max(0, list2.size() - 1));
        List<T> list3 = at(at(items3, o1), o2);
        int o3 = Math.min(wheel3.getValue(), list3 == null ? 0 : Math.max(0, list3.size() - 1));
        listener.onOptionsSelect(o1, o2, o3, v);
    }
}
