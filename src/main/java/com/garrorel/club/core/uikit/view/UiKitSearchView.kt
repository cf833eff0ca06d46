/*
 * Builds a search field from an inflated layout holding an EditText and a filter ImageButton,
 * which are looked up by id on each call. Each constructor inflates first, then wires the clear
 * behaviour, then applies the XML attributes, because every later step finds child views that
 * exist only after inflation. A TextWatcher shows or hides the trailing close icon, a touch
 * listener clears the text when that icon is tapped, and the default search action hides the
 * keyboard.
 */
package com.garrorel.club.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.getActivity
import com.garrorel.club.core.uikit.view.utils.hideKeyboard
import kotlin.properties.Delegates

class UiKitSearchView : LinearLayout {

  /**
   * Observable runs onChange on every assignment but not at initialisation, so the button keeps
   * its layout visibility until this is first set; resolveAttrs sets it for every view built from
   * XML.
   */
  var isFilterIconVisible: Boolean by Delegates.observable(
    initialValue = false,
    onChange = { _, _, it ->
      findViewById<ImageButton>(R.id.filterImageButton).run {
        visibility = if (it) View.VISIBLE else View.GONE
      }
    }
  )

  interface OnSearchActionListener {
    fun onSearchAction()
  }

  fun interface OnQueryChangedListener {
    fun onChanged(query: String)
  }

  /**
   * Each mode carries the background drawable that setMode applies to the EditText; the XML mode
   * attribute picks one by ordinal, with 0 for LIGHT and 1 for DARK.
   */
  enum class Mode(@DrawableRes val bgDrawableRes: Int) {
    LIGHT(R.drawable.uikit_search_view_light_bg),
    DARK(R.drawable.uikit_search_view_dark_bg)
  }

  constructor(context: Context) : super(context) {
    inflate(getContext(), R.layout.uikit_search_view_content, this)
    setUpSearchViewClear()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(getContext(), R.layout.uikit_search_view_content, this)
    setUpSearchViewClear()
    if (attrs != null) {
      resolveAttrs(attrs)
    }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    inflate(getContext(), R.layout.uikit_search_view_content, this)
    setUpSearchViewClear()
    if (attrs != null) {
      resolveAttrs(attrs)
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setUpSearchViewClear() {
    val text = findViewById<EditText>(R.id.contentEditText)
    text.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        // Text "ab" puts the close icon on the right; deleting back to "" passes 0, which removes
        // the right drawable while the search icon stays on the left.
        val drawableRight = if (s != null && s.isNotEmpty()) {
          R.drawable.uikit_ic_18_close_search
        } else {
          0
        }
        text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uikit_ic_18_search, 0, drawableRight, 0)
      }
    })
    // This default only hides the keyboard, and a later setOnSearchActionListener call replaces
    // it.
    setOnSearchActionListener(object : OnSearchActionListener {
      override fun onSearchAction() {
        text.context.getActivity()?.hideKeyboard(text)
      }
    })
    // Tapping the trailing (clear) drawable empties the field
    text.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
          // The trailing drawable lies in the field's total right padding, beside its own padding
          // and the end padding. With no trailing drawable nothing clears.
          if (text.compoundDrawables[2] != null && event.x >= (text.width - text.totalPaddingRight)) {
            // With width 300 and totalPaddingRight 40, an up event at x 260 or more lands here;
            // setText("") fires the watchers, so the close icon goes and query listeners receive
            // "".
            text.setText("")
            return true
          }
        }
        // Returning false lets the EditText handle every other touch as usual.
        return false
      }
    })
  }

  private fun resolveAttrs(attrs: AttributeSet) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitSearchView)
    isFilterIconVisible = typedArray.getBoolean(R.styleable.UiKitSearchView_uikit_show_filters, false)
    // A missing attribute reads as 0, so LIGHT is the default.
    setMode(Mode.values()[typedArray.getInt(R.styleable.UiKitSearchView_uikit_search_view_mode,  0)])
    typedArray.getString(R.styleable.UiKitSearchView_uikit_hint)?.let {
      setHint(it)
    }
    typedArray.recycle()
  }

  /**
   * Focus listeners go to the inner EditText rather than this container, and the getter reads them
   * back from the same place.
   */
  override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
    val text = findViewById<EditText>(R.id.contentEditText)
    text.onFocusChangeListener = l
  }

  override fun getOnFocusChangeListener(): OnFocusChangeListener? {
    val text = findViewById<EditText>(R.id.contentEditText)
    return text.onFocusChangeListener
  }

  fun setHint(hint: String) {
    val text = findViewById<EditText>(R.id.contentEditText)
    text.hint = hint
  }

  fun setMode(mode: Mode) {
    findViewById<EditText>(R.id.contentEditText).setBackgroundResource(mode.bgDrawableRes)
  }

  fun setOnFilterClickListener(listener: OnClickListener) {
    findViewById<ImageButton>(R.id.filterImageButton).setOnClickListener(listener)
  }

  /**
   * Each call adds another watcher, so listeners accumulate; each one gets the full text after
   * every change, or "" when the Editable is null.
   */
  fun setOnQueryChangedListener(listener: OnQueryChangedListener) {
    val text = findViewById<EditText>(R.id.contentEditText)
    text.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        listener.onChanged(query = s?.toString() ?: "")
      }
    })
  }

  fun setOnSearchActionListener(listener: OnSearchActionListener) {
    val searchEditText = findViewById<EditText>(R.id.contentEditText)
    // Only IME_ACTION_SEARCH is consumed; other actions return false and get the default handling.
    searchEditText.setOnEditorActionListener { _, actionId, _ ->
      when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
          listener.onSearchAction()
          true
        }
        else -> false
      }
    }
  }
}
