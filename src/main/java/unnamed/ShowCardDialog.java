/*
 * Builds a modal card confirmation dialog. The Builder collects the amount, the card number, and
 * each button's text and listener, and create inflates a layout found by name through
 * ResourceUtil, fills two text views and wires both buttons. Because the dialog cannot be
 * cancelled, only the buttons close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 刷卡后请持卡人确认金额和卡号的对话框，布局与ShowCardActivity相同
 */
public class ShowCardDialog extends Dialog {

	public ShowCardDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private String amount;
		private String cardNo;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * The values are shown as given, with no masking or formatting.
		 */
		public Builder setCardInfo(String amount, String cardNo) {
			this.amount = amount;
			this.cardNo = cardNo;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public ShowCardDialog create() {
			// Each call to create builds a fresh dialog from the Builder's current values.
			final ShowCardDialog dialog = new ShowCardDialog(context);
			// Android requires window features to be requested before content is set, so this call
			// must stay ahead of setContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The layout must contain views named amount, cardno, btn_confirm and btn_cancle; if
			// one is missing, findViewById returns null and the following setText or bind throws
			// NullPointerException.
			dialog.setContentView(ResourceUtil.getResourceId(context, ResourceUtil.ResourceType.LAYOUT,
					"show_card_number_layout"));
			// With cancelling off, the back key and outside touches are ignored.
			dialog.setCancelable(false);
			((TextView) dialog.findViewById(id("amount"))).setText(amount);
			((TextView) dialog.findViewById(id("cardno"))).setText(cardNo);
			bind(dialog, (Button) dialog.findViewById(id("btn_confirm")), positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			bind(dialog, (Button) dialog.findViewById(id("btn_cancle")), negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		/**
		 * IDs are resolved by name at run time, so renaming a view in the layout breaks this
		 * lookup without a compile error.
		 */
		private int id(String name) {
			return ResourceUtil.getResourceId(context, ResourceUtil.ResourceType.ID, name);
		}

		private void bind(final ShowCardDialog dialog, Button button, String text,
						  final DialogInterface.OnClickListener listener, final int which) {
			// A null text keeps the label from the layout.
			if (text != null) {
				button.setText(text);
			}
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A supplied listener replaces the default dismiss, so that listener must
					// close the dialog itself; without one, a click just dismisses it.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
