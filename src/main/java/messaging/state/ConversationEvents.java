/*
 * Callback contract for a conversation's lifecycle and user actions; ids, URLs and conversation
 * content arrive as plain strings.
 */
package messaging.state;

public interface ConversationEvents {

    void onFailure(ErrorCode errorCode, Exception exception);

    void onLoading();

    void onRetry();

    void onNavigate(String url);

    void onSelect(String id);

    void onClose();

    void onUpdate(String id, String conversation);
}
