/*
 * Callback for a click on an item, given the clicked view and an int position.
 */
package com.cyleza.agent.ui;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, int pos);

}
