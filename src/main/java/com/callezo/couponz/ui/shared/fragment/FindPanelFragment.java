/*
 * Drives a search bar with a filter side and a search side, each held in an ExpandableWeightLayout
 * that the code always toggles as a pair. setupSearchPanel binds the views from a given root,
 * wires every listener and schedules one toggle of both layouts after the first layout pass.
 * Filter choices and search text go to the MainActivity's searching entity, and each text edit
 * posts that entity on the default EventBus. Subclasses decide what opening and closing the filter
 * does through the two abstract hooks. panelContainer is emptied when state is saved and refilled
 * with the find_panel layout when it is found empty.
 */
package com.callezo.couponz.ui.shared.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableWeightLayout;
import com.callezo.couponz.R;
import com.callezo.couponz.network.response.CategoriesResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.shared.BasicActivity;
import com.callezo.couponz.ui.shared.BasicFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public abstract class FindPanelFragment extends BasicFragment {

  @BindView(R.id.find_store_panel) public View panelView;
  @BindView(R.id.filter_expandable) public ExpandableWeightLayout filterExp;
  @BindView(R.id.search_expandable) public ExpandableWeightLayout searchExp;
  @BindView(R.id.find_store_filter_button) public View leftPanel;
  @BindView(R.id.cancel_filter) public View cancelFiler;
  @BindView(R.id.search_icon) public View rightPanel;
  @BindView(R.id.selected_filter_value) public TextView selectedFilterValue;
  @BindView(R.id.select_filter_value) public Spinner filterSpinner;
  @BindView(R.id.search_edit_text) public EditText searchEditText;
  @BindView(R.id.switch_icon) public ImageView switchIcon;
  @BindView(R.id.panel_container) public FrameLayout panelContainer;

  /**
   * Spinner positions index straight into this list, so its order must match the spinner's
   * adapter; an entry whose id is -1 stands for "no filter".
   */
  protected ArrayList<CategoriesResponse> categoriesList = new ArrayList<>();
  /**
   * Holds the filter control in use, either selectedFilterValue or filterSpinner, so the filter
   * animation can hide and show it without knowing which mode was chosen.
   */
  View toggleElement;

  @Override public void onSaveInstanceState(Bundle outState) {
    // Dropping the inflated panel before saving means its child views are not saved, and onStart
    // inflates a fresh copy because the container is then empty.
    if (panelContainer != null) panelContainer.removeAllViews();
    super.onSaveInstanceState(outState);
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onStart() {
    super.onStart();
    // The child count check keeps repeated onStart calls from stacking several copies of the
    // panel.
    if (panelContainer != null && panelContainer.getChildCount() == 0) {
      panelContainer.addView(View.inflate(getActivity(), R.layout.find_panel, null));
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    if (panelContainer != null && panelContainer.getChildCount() == 0) {
      panelContainer.addView(View.inflate(getActivity(), R.layout.find_panel, null));
    }
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * v must contain every bound id and the host activity must be a MainActivity. A null
   * switchListener selects spinner mode; otherwise a text label with a switch icon is used.
   */
  public void setupSearchPanel(final View v, View.OnClickListener switchListener) {
    ButterKnife.bind(this, v);

    ((MainActivity) getActivity()).editTextToManage.add(searchEditText);

    leftPanel.setOnClickListener(toggleClickListener);
    rightPanel.setOnClickListener(toggleClickListener);

    rightPanel.setTag("leftPanel");

    if (switchListener != null) {
      switchIcon.setOnClickListener(switchListener);
      selectedFilterValue.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onFilterClickedAction();
        }
      });
      toggleElement = selectedFilterValue;
    } else {
      filterSpinner.setVisibility(View.VISIBLE);
      selectedFilterValue.setVisibility(View.GONE);
      switchIcon.setVisibility(View.GONE);

      filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
          // For example, a selected entry with id -1 hides the cancel button and still reports -1
          // with that entry's name to the activity.
          cancelFiler.setVisibility((categoriesList.get(pos)).id == -1 ? View.GONE : View.VISIBLE);
          ((MainActivity) getActivity()).onFilterSelected(categoriesList.get(pos).id,
              categoriesList.get(pos).name);
        }

        @Override public void onNothingSelected(AdapterView<?> parent) {
          // The pair is toggled back only while no filter is set, so a chosen filter keeps its
          // side open.
          if (!((MainActivity) getActivity()).getSearchingStoresEntity().isFilterSelected()) {
            filterExp.toggle();
            searchExp.toggle();
          }
        }
      });
      toggleElement = filterSpinner;
    }
    cancelFiler.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clearing the label and reporting -1 with an empty name resets the filter before the
        // subclass hook runs and the pair flips back.
        selectedFilterValue.setText("");
        ((MainActivity) getActivity()).onFilterSelected(-1, "");
        onFilterClosedAction();
        filterExp.toggle();
        searchExp.toggle();
      }
    });

    filterExp.setListener(new ExpandableLayoutListenerAdapter() {
      // The keyboard and contents are hidden for the whole animation and are restored in
      // onAnimationEnd.
      @Override public void onAnimationStart() {
        ((BasicActivity) getActivity()).hideActiveKeyboard();
        toggleElement.setVisibility(View.INVISIBLE);
        searchEditText.setVisibility(View.INVISIBLE);
        if (!filterExp.isExpanded()) {
          leftPanel.setBackgroundResource(R.drawable.border_without_right);
        }
      }

      @Override public void onAnimationEnd() {
        v.findViewById(R.id.find_store_panel).setVisibility(View.VISIBLE);
        toggleElement.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.VISIBLE);
        panelView.setVisibility(View.VISIBLE);
        if (filterExp.isExpanded()) {
          leftPanel.setBackgroundResource(R.drawable.border_without_right);
        } else {
          leftPanel.setBackgroundResource(R.drawable.blue_empty_rect);
        }

        // After the filter side opens with nothing chosen yet, the spinner dropdown opens by
        // itself.
        if (filterExp.isExpanded() && !((MainActivity) getActivity()).getSearchingStoresEntity()
            .isFilterSelected()) {
          filterSpinner.performClick();
        }
      }
    });

    searchExp.setListener(new ExpandableLayoutListenerAdapter() {
      @Override public void onAnimationStart() {
        if (!searchExp.isExpanded()) {
          rightPanel.setBackgroundResource(R.drawable.border_without_right);
        }
      }

      @Override public void onAnimationEnd() {
        if (searchExp.isExpanded()) {
          rightPanel.setBackgroundResource(R.drawable.border_without_right);
        } else {
          rightPanel.setBackgroundResource(R.drawable.blue_empty_rect);
        }
      }
    });

    final View finalV = v;

    // One-shot listener: it removes itself on the first layout pass and then toggles both layouts
    // once. Below API 16 only the older removal method exists.
    v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          finalV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
          finalV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        filterExp.toggle();
        searchExp.toggle();
      }
    });

    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Runs on every edit, so each keystroke stores the text and posts the whole entity again.
      @Override public void afterTextChanged(Editable s) {
        ((MainActivity) getActivity()).getSearchingStoresEntity().setSearchText(s.toString());

        EventBus.getDefault()
            .post(((MainActivity) getActivity()).getSearchingStoresEntity());
      }
    });

    searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // Returning true consumes the action; returning false leaves other keys to the default
      // handling.
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions other than "done" arrive without a key event
        if ((actionId == EditorInfo.IME_ACTION_DONE) ||
            (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode()
                == KeyEvent.KEYCODE_ENTER))) {
          ((BasicActivity) getActivity()).hideActiveKeyboard();
          searchEditText.clearFocus();
          return true;
        }
        return false;
      }
    });
  }

  protected abstract void onFilterClickedAction();

  protected abstract void onFilterClosedAction();

  /**
   * An open filter side is closed through onFilterClosedAction first. With no filter selected,
   * only onFilterClickedAction runs and nothing is toggled; otherwise both layouts flip.
   */
  View.OnClickListener toggleClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      final boolean firstClick = !((MainActivity) getActivity()).getSearchingStoresEntity()
          .isFilterSelected();
      if (filterExp.isExpanded()) {
        onFilterClosedAction();
      }
      if (firstClick) {
        onFilterClickedAction();
      } else {
        filterExp.toggle();
        searchExp.toggle();
      }
    }
  };
}
