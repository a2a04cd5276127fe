/*
 * Handles the address panel's control button according to the panel state. In state 1 it asks the
 * listener to stop; in states 0 and 2 it submits the typed address and shows it as the panel's
 * address. Nothing happens when the weakly held listener is gone.
 */
package org.melsanor.Video;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class ControlClickListener implements View.OnClickListener
{
  ControlClickListener(AddressPanel addressPanel)
  {

    this.panel = addressPanel;
  }

  private AddressPanel panel;

  public final void onClick(View view)
  {

    AddressListener listener = this.panel.getListener();

    if (listener == null)

      return;

    // State 1 sends stop, states 0 and 2 fall through to the submit code below, and any other
    // state does nothing.
    switch (this.panel.state)
    {
    default:
      return;
    case 1:
      listener.onStop();
      return;
    case 0:
    case 2:

    }

    String address = this.panel.addressEditor.editText.getText().toString();

    // An empty address only triggers a toast and is neither submitted nor set.
    if (TextUtils.isEmpty(address))
    {
      Toast.makeText(this.panel.getContext(),this.panel.getContext().getText(R.string.address_panel_error_empty), Toast.LENGTH_SHORT).show();

      return;
    }

    // The listener is fetched again before submitting; if it is gone by then, the address is still
    // shown.
    AddressListener submitListener = this.panel.getListener();

    if (submitListener != null)

      submitListener.onSubmit(address);

    // setAddress hides the clear button and the cursor after submission.
    this.panel.setAddress(address);
  }
}
