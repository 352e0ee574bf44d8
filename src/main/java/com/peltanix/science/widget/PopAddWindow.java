/*
 * Small popup with a single import-file entry whose click calls onImportFile when a listener is
 * set; the popup stays open after the click. Its size is fixed, it takes focus, and it accepts
 * outside touches.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltanix.science.R;

public class PopAddWindow extends PopupWindow {
  private final Context mContext;

  public PopAddWindow(Context context) {
    super(context);
    this.mContext = context;

    // Sizes are raw pixels, 420 wide by 160 high, and are not scaled for screen density.
    setHeight(160);

    setWidth(420);
    setOutsideTouchable(true);
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    View contentView =
        LayoutInflater.from(context).inflate(R.layout.pop_import_file, null, false);
    setContentView(contentView);

    TextView tvImportFile = contentView.findViewById(R.id.tv_import_file);

    tvImportFile.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // sortListener is declared below but read at click time, so a listener set after
            // construction is used.
            if (sortListener != null) {
              sortListener.onImportFile();
            }
          }
        });
  }

  private PopAddWindow.OnSortListener sortListener;

  public void setOnSortListener(OnSortListener listener) {
    this.sortListener = listener;
  }

  public interface OnSortListener {
    void onImportFile();
  }
}
