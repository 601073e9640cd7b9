/*
 * Saves the suspended state of the repository's updateLocalStoredForm. invokeSuspend records the
 * resumed value in result, sets label's sign bit, and calls l on conversationScreenRepository with
 * three nulls and itself.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;
import zendesk.ui.android.conversation.form.DisplayedField;

/**
 * Continuation of ConversationScreenRepository.updateLocalStoredForm.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {448, 462}, m = "updateLocalStoredForm", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class UpdateLocalStoredFormContinuation extends wj.c {
    // field, value and repository are not written in this class; conversationScreenRepository,
    // fixed at construction, is what each resumption calls.
    public DisplayedField field;
    public String value;
    public Object result;
    public ConversationScreenRepository repository;
    public final ConversationScreenRepository conversationScreenRepository;
    public int label;

    public UpdateLocalStoredFormContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.conversationScreenRepository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.conversationScreenRepository.l(null, null, null, this);
    }
}
