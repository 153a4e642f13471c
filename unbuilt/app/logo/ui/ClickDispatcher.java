/*
 * Click listener whose kind picks the target. Kinds 0 and 1 send a flat cell index from a
 * two-per-row sticker grid to StickerCategoryAdapter. Any other kind reads target as x_2 and
 * builds an o_2 from position and calendarAdapter.U.N0.T. That o_2 is then bounded between the S
 * and T months of the M0 constraints and handed to K, followed by L(1).
 */
package app.logo.ui;

import android.view.View;

import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.o_2;
import com.google.android.material.datepicker.x_2;

import java.util.Calendar;

public final class ClickDispatcher implements View.OnClickListener {

	public final int kind;
	public final Object target;
	public final int position;

	public ClickDispatcher(Object target, int position, int a) {
		this.kind = a;
		this.target = target;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Object target = this.target;
		int position = this.position;
		switch (this.kind) {
			case 0:
				// Left sticker of the row
				((StickerCategoryAdapter) target).onCategorySelected(position * 2);
				return;
			case 1:
				// Right sticker of the row
				StickerCategoryAdapter adapter = (StickerCategoryAdapter) target;
				// Example: row 2 gives index 5, the right cell of that row.
				int i = position * 2 + 1;
				adapter.onCategorySelected(i);
				return;
			default:
				// Year picked: clamp the month to the allowed range and switch to day view
				x_2 calendarAdapter = (x_2) target;
				o_2 selectedMonth = o_2.a(position, calendarAdapter.U.N0.T);
				k_2 materialCalendar = calendarAdapter.U;
				c_2 constraints = materialCalendar.M0;
				o_2 startMonth = constraints.S;

				Calendar calendar = selectedMonth.S;
				// The end bound is checked only when the value is not below the start, so a range
				// whose start lies after its end resolves to the start.
				if (calendar.compareTo(startMonth.S) < 0) {
					selectedMonth = startMonth;
				} else {
					o_2 endMonth = constraints.T;
					if (calendar.compareTo(endMonth.S) > 0) {
						selectedMonth = endMonth;
					}
				}

				materialCalendar.K(selectedMonth);
				materialCalendar.L(1);
		}
	}
}
