/*
 * Keeps the saved state of a suspended upload on the owning client: the result it resumes with, a
 * label, and slots for the client and the file. Resuming stores the incoming result, sets the
 * label's top bit and calls the owner's uploadFile again with this object, so that method can pick
 * up from the saved state.
 */
package app.conversation.rest;

import app.form.field.UploadFileDto;

import java.io.IOException;

import continuations.ContinuationBase;
import continuations.ContinuationMetadata;

@ContinuationMetadata(c = "zendesk.lorlavex.android.internal.rest.UserRestClient", f = "UserRestClient.kt", l = 211, m = "uploadFile")
public final class UploadFileContinuation extends ContinuationBase {
    public RetryOnFailureContinuation client;
    public UploadFileDto file;
    public Object result;
    public final RetryOnFailureContinuation owner;
    public int label;

    public UploadFileContinuation(RetryOnFailureContinuation retryOnFailureContinuation, ContinuationBase completion) {
        super(completion);
        this.owner = retryOnFailureContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // marks the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadFile(null, null, null, this);
    }
}
