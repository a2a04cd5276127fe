/*
 * Click handler for the address panel's clear button: it empties the editor text and drops the
 * field's right-hand compound drawable.
 */
package org.melsanor.Video;

import android.view.View;

final class ClearClickListener implements View.OnClickListener
{
  ClearClickListener(AddressPanel addressPanel)
  {
    this.panel = addressPanel;
  }

  private AddressPanel panel;

  public final void onClick(View view)
  {
    this.panel.addressEditor.editText.setText(null);

    this.panel.resetCompoundDrawables();
  }
}
