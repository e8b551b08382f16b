/*
 * Binds one question-answer row from a single QuestionEntity. The avatar goes to an image loader,
 * the time goes through TimeUtils.displayDurationHHMM, the content goes through
 * ExpressionUtil.getExpressionString, and the nickname goes straight to its text view. A role
 * badge is shown only when the role equals "spadmin". Setters and invalidateAll set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes those bits and clears
 * them, and when bit 0x1 or 0x2 is present it recomputes every value and writes it to the views.
 * The constructor ends with invalidateAll, so the first pass runs even if no entity is ever set.
 */
package com.study.yixiuyigou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.study.yixiuyigou.BR;
import com.study.yixiuyigou.R;

public class PlayCoreItemOtmQuestionAnsBindingImpl extends PlayCoreItemOtmQuestionAnsBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. iv_0 lands in slot 6 because it is
        // found by id rather than by a binding tag, and no expression touches it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_0, 6);
    }
    /**
     * Slot 4 is the time text view. Only this class holds it, because the parent constructor takes
     * no parameter for it.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public PlayCoreItemOtmQuestionAnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 7 slots. The count must
        // be at least one more than the highest slot read below, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayCoreItemOtmQuestionAnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the parent constructor's parameter order, not slot order: iv0 comes
        // from slot 6, iv1 from 1, rightLayout from 0, rightMsg from 5, tvNickname from 2 and
        // tvRole from 3. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.study.yixiuyigou.live.widget.round.RoundTextView) bindings[3]
            );
        // The tags were only needed to locate the views during mapping, so they are cleared once
        // each view is held.
        this.iv1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rightLayout.setTag(null);
        this.rightMsg.setTag(null);
        this.tvNickname.setTag(null);
        this.tvRole.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil lookups on that view return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bit is replaced by 0x2. That is
                // enough, because executeBindings recomputes everything whenever a bit in 0x3 is
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.questionEntity is accepted; any other id returns false. A value of the wrong type for it
     * fails on the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new value. Null is accepted, and executeBindings then treats every property as
        // null.
        this.mQuestionEntity = QuestionEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners on this binding's questionEntity property.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.questionEntity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs after this block
        // sets its bit again and requests another pass, so no change is dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionEntityContent = null;
        java.lang.String questionEntityTime = null;
        java.lang.String questionEntityNickname = null;
        java.lang.String questionEntityRole = null;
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

        // Example: after construction the flags are 0x2, and a setQuestionEntity call adds 0x1,
        // giving 0x3. Since 0x3 & 0x3 is nonzero, all values below are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity all five strings stay null, and the null checks that follow
                // turn time and content into "".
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
        // Null content and null time become "", so the two helper calls below always get a
        // non-null string. For example, a null time reaches displayDurationHHMM as "".
        if ((dirtyFlags & 0x3L) != 0) {

                // read (questionEntity.content) == (null) ? "" : questionEntity.content
                rightMsgAndroidStringQuestionEntityContent = ((androidStringQuestionEntityContentNull) ? ("") : (questionEntityContent));
                // read (questionEntity.time) == (null) ? "" : questionEntity.time
                timejavaLangStringNull = ((androidStringQuestionEntityTimeNull) ? ("") : (questionEntityTime));

                // The root view's context and the literal "mipmap" are passed with the content,
                // and the returned SpannableString is what rightMsg shows.
                rightMsgAndroidStringExpressionGetExpressionStringIvGetContextQuestionEntityContentStringMipmap = com.study.yixiuyigou.live.rtc.util.ExpressionUtil.getExpressionString(getRoot().getContext(), rightMsgAndroidStringQuestionEntityContent, "mipmap");
                // read com.talkfun.common.utils.TimeUtils.displayDurationHHMM((questionEntity.time) == (null) ? "" : questionEntity.time)
                timeDisplayDurationHHMMQuestionEntityTime = com.talkfun.common.utils.TimeUtils.displayDurationHHMM(timejavaLangStringNull);
        }
        // Every view is written under the same condition, so the row is refreshed as a whole and
        // never partly.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar value, which may be null when the entity or its avatar is null, is handed
            // to the project's loadImage adapter together with the remaining fixed arguments.
            com.study.yixiuyigou.live.rtc.base.ImageViewBindingAdapter.loadImage(this.iv1, questionEntityAvatar, false, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, timeDisplayDurationHHMMQuestionEntityTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightMsg, rightMsgAndroidStringExpressionGetExpressionStringIvGetContextQuestionEntityContentStringMipmap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, questionEntityNickname);
            // The visibility was computed with TextUtils.equals, which handles a null role. For
            // example, "spadmin" gives VISIBLE, while any other role, a null role or a null entity
            // gives GONE.
            this.tvRole.setVisibility(tvRoleAndroidVisibility);
        }
    }

    /**
     * Returns false because no observable fields were registered: the parent was given a local
     * field count of 0.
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
