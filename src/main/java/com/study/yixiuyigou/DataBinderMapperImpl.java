/*
 * Maps each of this app's nine data-binding layouts to its binding class and back. TAGS pairs each
 * layout resource id with the tag string its root view must carry. getDataBinder checks that tag
 * against the view before it builds the matching Impl, and getLayoutId walks the same table in
 * reverse. convertBrIdToString names the three known BR variable ids. collectDependencies hands
 * the merging mapper one more mapper, the library adapters' one, to consult as well. TAGS is
 * filled once in the static initializer and is only read afterwards.
 */
package com.study.yixiuyigou;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.databinding.PlayCoreActLiveOtmRightOpratorBindingImpl;
import com.study.yixiuyigou.databinding.PlayCoreActLiveRtcBottomBarBindingImpl;
import com.study.yixiuyigou.databinding.PlayCoreActLiveRtcToolBarBindingImpl;
import com.study.yixiuyigou.databinding.PlayCoreActivityOtmRollBindingImpl;
import com.study.yixiuyigou.databinding.PlayCoreItemOtmQuestionAnsBindingImpl;
import com.study.yixiuyigou.databinding.PlayCoreItemOtmQuestionQuesBindingImpl;
import com.study.yixiuyigou.databinding.PlayCorePopLineBindingImpl;
import com.study.yixiuyigou.databinding.RvEmptyBindingImpl;
import com.study.yixiuyigou.databinding.SwithModeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's mapper from a data-binding layout to its binding class, written as the compiler
 * would generate it. A layout's root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id. A key's presence is what marks a layout as one this mapper
   * handles, so a layout missing here gets no binding from this mapper at all.
   */
  private static final SparseArray<String> TAGS = new SparseArray<>();

  static {
    TAGS.put(R.layout.play_core_act_live_otm_right_oprator, "layout/play_core_act_live_otm_right_oprator_0");
    TAGS.put(R.layout.play_core_act_live_rtc_bottom_bar, "layout/play_core_act_live_rtc_bottom_bar_0");
    TAGS.put(R.layout.play_core_act_live_rtc_tool_bar, "layout/play_core_act_live_rtc_tool_bar_0");
    TAGS.put(R.layout.play_core_activity_otm_roll, "layout/play_core_activity_otm_roll_0");
    TAGS.put(R.layout.play_core_item_otm_question_ans, "layout/play_core_item_otm_question_ans_0");
    TAGS.put(R.layout.play_core_item_otm_question_ques, "layout/play_core_item_otm_question_ques_0");
    TAGS.put(R.layout.play_core_pop_line, "layout/play_core_pop_line_0");
    TAGS.put(R.layout.rv_empty, "layout/rv_empty_0");
    TAGS.put(R.layout.swith_mode_layout, "layout/swith_mode_layout_0");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null lookup means the layout id is not one of this mapper's. Returning null rather than
    // throwing leaves a merging caller free to try its other mappers.
    String expected = TAGS.get(layoutId);
    if (expected == null) {
      return null;
    }
    // A null tag is rejected with a RuntimeException before any comparison, so the equals call
    // below never sees null.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must match exactly. For R.layout.rv_empty only "layout/rv_empty_0" passes, and any
    // other tag, such as another layout's, throws IllegalArgumentException naming both strings.
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
    }
    // By here layoutId is known to be one of the nine TAGS keys, so this chain only chooses which
    // Impl to construct. Each Impl gets the component and the already verified root view.
    if (layoutId == R.layout.play_core_act_live_otm_right_oprator) {
      return new PlayCoreActLiveOtmRightOpratorBindingImpl(component, view);
    } else if (layoutId == R.layout.play_core_act_live_rtc_bottom_bar) {
      return new PlayCoreActLiveRtcBottomBarBindingImpl(component, view);
    } else if (layoutId == R.layout.play_core_act_live_rtc_tool_bar) {
      return new PlayCoreActLiveRtcToolBarBindingImpl(component, view);
    } else if (layoutId == R.layout.play_core_activity_otm_roll) {
      return new PlayCoreActivityOtmRollBindingImpl(component, view);
    } else if (layoutId == R.layout.play_core_item_otm_question_ans) {
      return new PlayCoreItemOtmQuestionAnsBindingImpl(component, view);
    } else if (layoutId == R.layout.play_core_item_otm_question_ques) {
      return new PlayCoreItemOtmQuestionQuesBindingImpl(component, view);
    } else if (layoutId == R.layout.play_core_pop_line) {
      return new PlayCorePopLineBindingImpl(component, view);
    } else if (layoutId == R.layout.rv_empty) {
      return new RvEmptyBindingImpl(component, view);
    }
    // Only R.layout.swith_mode_layout can reach this line: every other TAGS key returns above, and
    // unknown ids returned null at the lookup. A layout added to TAGS also needs its own branch
    // here, or it falls through to this Impl.
    return new SwithModeLayoutBindingImpl(component, view);
  }

  /** No layout has a merge root, so there is never more than one root view. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup by a linear scan over the nine entries. "layout/rv_empty_0" yields
   * R.layout.rv_empty, while an unknown tag or a null tag matches nothing and yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < TAGS.size(); i++) {
      if (TAGS.valueAt(i).equals(tag)) {
        return TAGS.keyAt(i);
      }
    }
    return 0;
  }

  /**
   * Ids 0, 5 and 13 map to "_all", "emptyData" and "questionEntity". Any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case BR._all: return "_all";
      case BR.emptyData: return "emptyData";
      case BR.questionEntity: return "questionEntity";
      default: return null;
    }
  }

  /**
   * Builds a fresh one-element list on every call, holding the library base-adapters mapper, so a
   * caller that walks dependencies also reaches that mapper's layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
