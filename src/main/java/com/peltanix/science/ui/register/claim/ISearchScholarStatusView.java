/*
 * View contract for the scholar status search screen; it adds nothing to IBaseView.
 */
package com.peltanix.science.ui.register.claim;

import com.peltanix.science.module.IBaseView;

public interface ISearchScholarStatusView extends IBaseView {

}
