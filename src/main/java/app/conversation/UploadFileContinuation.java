/*
 * Carries the inputs of a resumable uploadFile call on the remote data source, among them an app
 * id, auth token, conversation id, file name, URL and MIME type, a message, a timestamp and an
 * upload record. invokeSuspend saves the delivered value, flags label and re-enters with nine
 * nulls and this object.
 */
package app.conversation;

import j$.time.LocalDateTime;
import java.io.IOException;
import conversation.model.FileRecordModel;
import model.Message;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = {361, 362, 383}, m = "uploadFile")
public final class UploadFileContinuation extends c {
    public Object appId;
    public Object authToken;
    public Object conversationId;
    public String fileName;
    public String fileUrl;
    public Message message;
    public String mimeType;
    public Object result;
    public final UserActionProcessorRemoteDataSource remoteDataSource;
    public int label;
    public LocalDateTime timestamp;
    public FileRecordModel.Upload upload;
    public Object userId;

    public UploadFileContinuation(final UserActionProcessorRemoteDataSource remoteDataSource, final c continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.uploadFile(null, null, null, null, null, null, null, null, null, this);
    }
}
