/*
 * Saves the suspended state of the image viewer coordinator's init. Each resumption puts the value
 * in result, sets label's sign bit, and calls init on the stored CursorTimeReader with this
 * object.
 */
package app.conversation2;

/**
 * Continuation of the image viewer coordinator's init.
 */
@wj.e(f = "ImageViewerScreenCoordinator.kt", l = {35}, m = "init", c = "zendesk.messaging.android.internal.conversationscreen.ImageViewerScreenCoordinator")
public final class ImageViewerInitContinuation extends wj.c {
    public Object result;
    public int label;
    public final CursorTimeReader coordinator;

    public ImageViewerInitContinuation(CursorTimeReader cursorTimeReader, wj.c completion) {
        super(completion);
        this.coordinator = cursorTimeReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.init(this);
    }
}
