/*
 * Lays out a URL entry bar: a ProgressTextView whose children are replaced by an autocomplete
 * field and a hidden clear button, plus a control button. The int state (0, 1 or 2) ties the parts
 * together. setProgress moves it to 1, and then to 2 at the editor's maximum. setState restarts or
 * resets the editor's progress and sets the control button's drawable level. ControlClickListener
 * reads the state to choose between stop and submit. The listener is held weakly, so getListener
 * can return null once nothing else keeps it.
 */
package org.melsanor.Video;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class AddressPanel extends LinearLayout {


	/**
	 * Suggestions offered by the autocomplete drop-down through the ArrayAdapter built in the
	 * constructor.
	 */
	private static String[] sDefaultUrls = new String[] {

        "www.baidu.com", "www.sohu.com", "www.sina.com"

    };

	private View.OnTouchListener touchListener;

	private WeakReference listenerRef;

	ProgressTextView addressEditor;

	private ImageView controlButton;

	public ImageView clearButton;

	/**
	 * Starts at 0. setProgress treats 0 and 2 alike and moves them to 1, and reaching the editor's
	 * maximum gives 2.
	 */
	int state = 0;

	private View.OnClickListener clickListener;

	public AddressPanel(Context context, AddressListener listener, View.OnTouchListener touchListener) {

        super(context);

        inflate(context, R.layout.address_panel_layout, this);

        this.listenerRef = new WeakReference(listener);

        this.touchListener = touchListener;

        this.addressEditor = ((ProgressTextView)findViewById(R.id.address_editor_with_progress));

        AutoCompleteTextView localAutoCompleteTextView = new AutoCompleteTextView(getContext());

        localAutoCompleteTextView.setBackgroundDrawable(null);

        localAutoCompleteTextView.setSingleLine();

        localAutoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

        localAutoCompleteTextView.setDropDownWidth(LayoutParams.MATCH_PARENT);

        // The drop-down is anchored to the whole panel rather than the editor; onLayout then sets
        // its vertical offset to match.
        localAutoCompleteTextView.setDropDownAnchor(R.id.address_panel);

        localAutoCompleteTextView.setAdapter(new ArrayAdapter(getContext(), 17367050, sDefaultUrls));

        localAutoCompleteTextView.setOnClickListener(this.clickListener);

        localAutoCompleteTextView.setOnTouchListener(this.touchListener);

        localAutoCompleteTextView.addTextChangedListener(new AddressTextWatcher(this)); 
             
        ProgressTextView localProgressTextView = this.addressEditor;

        // Clears whatever the layout put inside the editor so the new field becomes its editText.
        // Later steps read editText, so it must be set before setEditing and before the clear
        // button is added.
        localProgressTextView.removeAllViews();

        localProgressTextView.editText = localAutoCompleteTextView;

        localProgressTextView.editText.setSingleLine();

        localProgressTextView.editText.setBackgroundDrawable(null);

        localProgressTextView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);

        localProgressTextView.editText.setCompoundDrawablePadding(5);

        localProgressTextView.editText.setPadding(8, 0, 8, 0);


        localProgressTextView.addView(localProgressTextView.editText, localLayoutParams);

        // Starts with the cursor hidden and requests no focus.
        setEditing(false);

        this.controlButton = ((ImageView)findViewById(R.id.control_btn));

        this.controlButton.setOnClickListener(new ControlClickListener(this));

        this.clearButton = new ImageView(getContext());

        this.clearButton.setBackgroundResource(R.drawable.search_back_delete);

        this.clearButton.setVisibility(View.GONE);

        this.clearButton.setOnClickListener(new ClearClickListener(this));

        // Added after the field, so it follows the field in the editor's row; it starts GONE.
        this.addressEditor.addView(this.clearButton);

        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.addr_panel_bg));

        this.addressEditor.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.addr_input_bg));

        this.controlButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.addr_btn_change));

        this.controlButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.addr_btn_go_bg));  

	}
	

	final AddressListener getListener()

	  {

	    return (AddressListener)this.listenerRef.get();

	  }
	public final void resetCompoundDrawables()

	  {

	    Drawable[] drawables = this.addressEditor.editText.getCompoundDrawables();

	    // Keeps the left, top and bottom drawables and drops the right one (index 2).
	    this.addressEditor.editText.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);

	  }
	public final void setState(int state)

	  {

	    this.state = state;

	    // States 0 and 2 zero and reset the progress display. State 1 zeroes it, hides the clear
	    // button and starts the progress.
	    if ((state == 2) || (state == 0))
	    {

	      this.addressEditor.setProgress(0);

	      this.addressEditor.resetProgress();

	    }

	    Log.d("state", "state=" + state);

	    // The drawable level equals the state, so a level-aware drawable can show a different
	    // image for each state.
	    this.controlButton.getDrawable().setLevel(state);

	    if (state == 1)
	    {

	      this.addressEditor.setProgress(0);

	      this.clearButton.setVisibility(View.GONE);

	      this.addressEditor.startProgress();

	    }

	  }
	public final void setAddress(CharSequence address)

	  {

	    this.clearButton.setVisibility(View.GONE);

	    this.addressEditor.editText.setText(address);

	    // Ends editing by hiding the cursor; focus is left as it is.
	    setEditing(false);

	  }
	public final void setEditing(boolean editing)

	  {

	    TextView localTextView = this.addressEditor.editText;

	    localTextView.setCursorVisible(editing);

	    // Only true requests focus; false does not clear it.
	    if (editing)

	      localTextView.requestFocus();

	  }
	public final void setProgress(int progress)

	  {

	    // With a maximum of 100, starting from state 0: setProgress(40) first calls setState(1),
	    // which zeroes and starts the progress, then shows 40. setProgress(100) shows 100, and
	    // then setState(2) resets the display to 0.
	    if ((this.state == 0) || (this.state == 2))

	      setState(1);

	    this.addressEditor.setProgress(progress);

	    if (progress >= this.addressEditor.getMaxProgress())

	      setState(2);

	  }
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom)

	  {

	    super.onLayout(changed, left, top, right, bottom);

	    // Recomputes only on a real size or position change while the panel is visible.
	    if ((!changed) || (getVisibility() != View.VISIBLE))

	      return;

	    TextView localTextView = this.addressEditor.editText;

	    if (!(localTextView instanceof AutoCompleteTextView))

	      return;

	    AutoCompleteTextView localAutoCompleteTextView = (AutoCompleteTextView)localTextView;

	    Rect panelRect = new Rect();

	    Rect editorRect = new Rect();

	    getGlobalVisibleRect(panelRect);

	    this.addressEditor.getGlobalVisibleRect(editorRect);

	    // Offsets the drop-down by the gap between the editor's bottom and the panel's bottom so
	    // the list opens below the whole panel, e.g. a panel bottom of 140 and an editor bottom of
	    // 120 give 20.
	    localAutoCompleteTextView.setDropDownVerticalOffset(panelRect.bottom - editorRect.bottom);

	  }
	public final boolean onTouchEvent(MotionEvent event)

	  {

	    int x = (int)event.getX();

	    int y = (int)event.getY();

	    Log.d("touch", "touchpanel111");

	    // Only logs. The bounds check excludes x or y equal to 0, and the result always comes from
	    // the LinearLayout handler.
	    if ((event.getAction() == MotionEvent.ACTION_DOWN) && (x > 0) && (x <= getWidth()) && (y > 0) && (y <= getHeight()))

	      Log.d("touch", "touchpanel222");

	    return super.onTouchEvent(event);

	  }                

}
