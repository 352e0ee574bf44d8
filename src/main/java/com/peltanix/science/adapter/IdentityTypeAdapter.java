/*
 * Binds identity-type rows and keeps at most one of them selected. A click sets the clicked
 * position to true in a shared map, sets every other known position to false, and redraws all
 * rows. Each bind reads the map to show or hide the check icon. A selected row also enables the
 * next step on RegisterSecondActivity and stores the chosen type's id and name there.
 */
package com.peltanix.science.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.ui.register.RegisterSecondActivity;

import java.util.HashMap;

public class IdentityTypeAdapter extends BaseQuickAdapter<IdentityTypeBean.DataBean, BaseViewHolder> {

  /**
   * Keys are adapter positions as strings. A position with no entry counts as unselected, and it
   * gets a false entry the first time it is bound.
   */
  private final HashMap<String, Boolean> statesIdentity = new HashMap<>();

  public IdentityTypeAdapter() {
    super(R.layout.item_identity_type);
  }

  @Override
  protected void convert(BaseViewHolder helper, IdentityTypeBean.DataBean item) {
    helper.setText(R.id.tv_identity, item.getIdentityTypeName());
    LinearLayout mLlIdentity = (LinearLayout) helper.getView(R.id.ll_identity);
    ImageView mIvIdentity = (ImageView) helper.getView(R.id.iv_identity);
    // The listener below uses this position as it was at bind time.
    int position = getItemPosition(item);
    mLlIdentity.setOnClickListener(v -> {
      mLlIdentity.setSelected(true);
      // Only positions already bound have keys, so only those are reset. The redraw then re-runs
      // convert, and the old selected row shows as unselected.
      for (final String key : statesIdentity.keySet()) {
        statesIdentity.put(key, false);
      }
      statesIdentity.put(String.valueOf(position), true);
      notifyDataSetChanged();
    });
    boolean isSelectedIdentity;
    if (statesIdentity.get(String.valueOf(position)) == null || !statesIdentity.get(String.valueOf(position))) {
      isSelectedIdentity = false;
      statesIdentity.put(String.valueOf(position), false);
    } else {
      isSelectedIdentity = true;
    }
    mLlIdentity.setSelected(isSelectedIdentity);
    if (mLlIdentity.isSelected()) {
      mIvIdentity.setVisibility(View.VISIBLE);
      // This runs on every bind of the selected row, not only on the click. So the activity's id
      // and name follow whichever selected row was bound last.
      RegisterSecondActivity.getInstance().setNextEnable();
      RegisterSecondActivity.getInstance().identityTypeId = item.getIdentityTypeId();
      RegisterSecondActivity.getInstance().identityTypeName = item.getIdentityTypeName();
    } else {
      mIvIdentity.setVisibility(View.GONE);
    }
  }
}
