/*
 * Saves the suspended state of ImageViewerActivity's setupConversationScreenViewModel.
 * invokeSuspend keeps the resumed value, sets label's sign bit, and calls the static
 * ImageViewerActivity.o with the stored activity and itself.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;

/**
 * Continuation of ImageViewerActivity.setupConversationScreenViewModel.
 */
@wj.e(f = "ImageViewerActivity.kt", l = {120}, m = "setupConversationScreenViewModel", c = "zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity")
public final class SetupConversationScreenViewModelContinuation extends wj.c {
    // first is not written here, while activityRef is fixed at construction and passed on each
    // resumption.
    public ImageViewerActivity first;
    public Object result;
    public final ImageViewerActivity activityRef;
    public int label;

    public SetupConversationScreenViewModelContinuation(ImageViewerActivity imageViewerActivity, wj.c completion) {
        super(completion);
        this.activityRef = imageViewerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ImageViewerActivity.o(this.activityRef, this);
    }
}
