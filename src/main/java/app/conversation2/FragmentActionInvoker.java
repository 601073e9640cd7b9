/*
 * Runs one of two click handlers, chosen by kind, and reads its inputs from the four untyped args.
 * Kind 0 opens a link, either inside ConversationFragment or through an external viewer app. Any
 * other kind routes a message item click to an image or link callback, based on the item's
 * content. The args must match the types cast for the chosen kind, or invoke throws
 * ClassCastException.
 */
package app.conversation2;

import android.content.Intent;
import android.net.Uri;

import app.conversation.form.MultiCaseFunction;
import app.conversation3.ViewRenderingMapper;
import common.AppConstants;
import conversation.model.FileRecordModel;
import conversation.model.MessageContent;
import conversation.view.ConversationModel;
import display.ImageSize;
import messaging.ActionSource;
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment;

/**
 * Two click actions selected by kind: opening a link of a message action, or handling a click
 * on a message item.
 */
public final class FragmentActionInvoker implements ek.a_2 {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public FragmentActionInvoker(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects the link branch; every other value falls to default.
        switch (this.kind) {
            case 0:
                ActionSource actionSource = (ActionSource) this.arg0;
                ConversationFragment conversationFragment = (ConversationFragment) this.arg1;
                String str = (String) this.arg2;
                ImageSize imageSize = (ImageSize) this.arg3;
                // Web view actions stay in the fragment, other links go to an app that can view them
                if (actionSource == ActionSource.WEBVIEW_MESSAGE_ACTION) {
                    conversationFragment.f(str, imageSize);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    // resolveActivity returns null when no installed activity handles the intent,
                    // and starting it anyway would throw ActivityNotFoundException.
                    if (intent.resolveActivity(conversationFragment.requireActivity().getPackageManager()) != null) {
                        conversationFragment.startActivity(intent);
                    } else {
                        // With no handler found, the link is not opened and only
                        // AppConstants.level is read.
                        int i = AppConstants.level;
                    }
                }
                return qj.g0_2.INSTANCE;
            default:
                ConversationModel.MessageItem messageItem = (ConversationModel.MessageItem) this.arg0;
                ViewRenderingMapper viewRenderingMapper = (ViewRenderingMapper) this.arg1;
                FileRecordModel.FileRecord fileRecord = (FileRecordModel.FileRecord) this.arg2;
                MultiCaseFunction multiCaseFunction = (MultiCaseFunction) this.arg3;
                MessageContent messageContent = messageItem.content;
                // Image content passes the file record's url to viewRenderingMapper, link content
                // passes the item's action to multiCaseFunction, and any other content type does
                // nothing.
                if (messageContent instanceof MessageContent.ImageContent) {
                    viewRenderingMapper.invoke(fileRecord.url);
                } else if (messageContent instanceof MessageContent.LinkContent) {
                    multiCaseFunction.invoke(messageItem.action);
                }
                return qj.g0_2.INSTANCE;
        }
    }
}
