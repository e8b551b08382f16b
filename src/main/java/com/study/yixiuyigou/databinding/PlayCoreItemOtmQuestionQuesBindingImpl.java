/*
 * Binds one question row from a single QuestionEntity, in the same way as the answer row: avatar,
 * formatted time, expression-processed content, nickname, and a role badge shown only for
 * "spadmin". Setters and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes the bits, clears them and rewrites every bound view when bit 0x1 or
 * 0x2 is set. Slot 6 holds a plain view found by id that no expression updates.
 */
package com.study.yixiuyigou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.study.yixiuyigou.BR;
import com.study.yixiuyigou.R;

public class PlayCoreItemOtmQuestionQuesBindingImpl extends PlayCoreItemOtmQuestionQuesBinding  {

    /**
     * Nothing is included from other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // view_line is registered by id and takes slot 6. It becomes viewLine and is only
        // referenced, never written during binding.
        sViewsWithIds.put(R.id.view_line, 6);
    }
    /**
     * The time text view in slot 4, held only by this class because the parent has no field for
     * it.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public PlayCoreItemOtmQuestionQuesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots run from 0 to 6. Slot 6 is the only one filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayCoreItemOtmQuestionQuesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: iv1 from slot 1, rightLayout from 0,
        // rightMsg from 5, tvNickname from 2, tvRole from 3 and viewLine from 6. A local field
        // count of 0 matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.study.yixiuyigou.live.widget.round.RoundTextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Binding tags are cleared once mapping has found each view. viewLine is left untouched
        // because it was matched by id.
        this.iv1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rightLayout.setTag(null);
        this.rightMsg.setTag(null);
        this.tvNickname.setTag(null);
        this.tvRole.setTag(null);
        // Attaches this binding to the root, so later bind or lookup calls on that view return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which still forces a full recompute
                // because executeBindings checks the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result depends only on this binding's bits, since no child bindings exist.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.questionEntity is the only variable. A non-QuestionEntity value for it throws on the cast.
        if (BR.questionEntity == variableId) {
            setQuestionEntity((com.talkfun.sdk.module.QuestionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestionEntity(@Nullable com.talkfun.sdk.module.QuestionEntity QuestionEntity) {
        // The value is assigned before bit 0x1 is raised, so the scheduled pass reads it. A null
        // entity later yields "" for time and content and a hidden role badge.
        this.mQuestionEntity = QuestionEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that questionEntity changed, then asks for
        // executeBindings to run.
        notifyPropertyChanged(BR.questionEntity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset share one lock. A concurrent setter either lands before the snapshot
        // and is included, or lands after it and sets its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionEntityContent = null;
        java.lang.String questionEntityTime = null;
        java.lang.String questionEntityRole = null;
        java.lang.String questionEntityNickname = null;
        java.lang.String questionEntityAvatar = null;
        com.talkfun.sdk.module.QuestionEntity questionEntity = mQuestionEntity;
        android.text.SpannableString rightMsgAndroidStringExpressionGetExpressionStringIvGetContextQuestionEntityContentStringMipmap = null;
        int tvRoleAndroidVisibility = 0;
        java.lang.String rightMsgAndroidStringQuestionEntityContent = null;
        boolean questionEntityRoleTvRoleQuestionEntitySpadminViewInt0View8 = false;
        boolean androidStringQuestionEntityContentNull = false;
        java.lang.String timeDisplayDurationHHMMQuestionEntityTime = null;
        boolean androidStringQuestionEntityTimeNull = false;
        java.lang.String timejavaLangStringNull = null;

        // Example: if only 0x1 is pending, 0x1 & 0x3 is 1, so every getter is read and every view
        // rewritten. If the flags are 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called only for a non-null entity. Otherwise all five values
                // remain null.
                if (questionEntity != null) {
                    // read questionEntity.time
                    questionEntityTime = questionEntity.getTime();
                    // read questionEntity.role
                    questionEntityRole = questionEntity.getRole();
                    // read questionEntity.nickname
                    questionEntityNickname = questionEntity.getNickname();
                    // read questionEntity.avatar
                    questionEntityAvatar = questionEntity.getAvatar();
                    // read questionEntity.content
                    questionEntityContent = questionEntity.getContent();
                }


                // read (questionEntity.time) == (null)
                androidStringQuestionEntityTimeNull = (questionEntityTime) == (null);
                // read questionEntity.role == "spadmin"
                questionEntityRoleTvRoleQuestionEntitySpadminViewInt0View8 = android.text.TextUtils.equals(questionEntityRole, "spadmin");
                // read (questionEntity.content) == (null)
                androidStringQuestionEntityContentNull = (questionEntityContent) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidStringQuestionEntityTimeNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(questionEntityRoleTvRoleQuestionEntitySpadminViewInt0View8) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidStringQuestionEntityContentNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read questionEntity.role == "spadmin" ? View.VISIBLE : View.GONE
                tvRoleAndroidVisibility = ((questionEntityRoleTvRoleQuestionEntitySpadminViewInt0View8) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null content or time is swapped for "", so neither helper below receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (questionEntity.content) == (null) ? "" : questionEntity.content
                rightMsgAndroidStringQuestionEntityContent = ((androidStringQuestionEntityContentNull) ? ("") : (questionEntityContent));
                // read (questionEntity.time) == (null) ? "" : questionEntity.time
                timejavaLangStringNull = ((androidStringQuestionEntityTimeNull) ? ("") : (questionEntityTime));

                // Wraps the content, or "", in a SpannableString via ExpressionUtil, using the
                // root view's context and the literal "mipmap".
                rightMsgAndroidStringExpressionGetExpressionStringIvGetContextQuestionEntityContentStringMipmap = com.study.yixiuyigou.live.rtc.util.ExpressionUtil.getExpressionString(getRoot().getContext(), rightMsgAndroidStringQuestionEntityContent, "mipmap");
                // read com.talkfun.common.utils.TimeUtils.displayDurationHHMM((questionEntity.time) == (null) ? "" : questionEntity.time)
                timeDisplayDurationHHMMQuestionEntityTime = com.talkfun.common.utils.TimeUtils.displayDurationHHMM(timejavaLangStringNull);
        }
        // All five writes share one condition, so a rebind never refreshes just part of the row.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the avatar, possibly null, to the project's loadImage adapter along with
            // fixed extra arguments.
            com.study.yixiuyigou.live.rtc.base.ImageViewBindingAdapter.loadImage(this.iv1, questionEntityAvatar, false, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, timeDisplayDurationHHMMQuestionEntityTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightMsg, rightMsgAndroidStringExpressionGetExpressionStringIvGetContextQuestionEntityContentStringMipmap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, questionEntityNickname);
            // Shows the role badge only when the role equals "spadmin"; any other role, including
            // null, hides it with GONE.
            this.tvRole.setVisibility(tvRoleAndroidVisibility);
        }
    }

    /**
     * Nothing is observed, because the local field count is 0, so there is never a field change to
     * report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): questionEntity
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): questionEntity.role == "spadmin" is false
        flag 3 (0x8L): questionEntity.role == "spadmin" is true
        flag 4 (0x10L): questionEntity.content != null
        flag 5 (0x20L): questionEntity.content == null
        flag 6 (0x40L): questionEntity.time != null
        flag 7 (0x80L): questionEntity.time == null
    flag mapping end*/
}
