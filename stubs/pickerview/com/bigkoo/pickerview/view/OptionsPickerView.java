// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
// A picker of one to three linked option lists: the second wheel shows the list belonging to the
// first wheel's item (and the third the one of the second's). returnData() hands the wheels'
// positions to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        List<WheelView> wheels = initWheels(3);
        wv1 = wheels.get(0);
        wv2 = wheels.get(1);
        wv3 = wheels.get(2);
        wv1.setOnItemSelectedListener(index -> {
            if (options2Items != null && index < options2Items.size()) {
                int keep = mPickerOptions.isRestoreItem ? 0 : wv2.getCurrentItem();
                wv2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index)));
                wv2.setCurrentItem(Math.min(keep, Math.max(0, options2Items.get(index).size() - 1)));
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wv1.setCurrentItem(mPickerOptions.option1);
        if (options2Items != null && mPickerOptions.option1 < options2Items.size()) {
            wv2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(mPickerOptions.option1)));
            wv2.setCurrentItem(mPickerOptions.option2);
            wv2.setVisibility(View.VISIBLE);
        } else {
            wv2.setVisibility(View.GONE);
        }
        wv3.setVisibility(View.GONE);
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int o2 = wv2.getVisibility() == View.VISIBLE ? wv2.getCurrentItem() : 0;
            // clickView is never set in these stubs, so v is null; in Android-PickerView it is the
            // view passed to show(View).
            mPickerOptions.optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(), o2, 0, clickView);
        }
    }
}
