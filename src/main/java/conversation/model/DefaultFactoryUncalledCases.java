// Not built: cases of the R8 lambda group conversation.model.DefaultFactory that nothing constructs
// (only case 2 is constructed, by app.serial.SealedSerialObject), text unchanged.
			case 0:
				return MessageHandler.create();
			case 1:
				return Unit.INSTANCE;
			default: {
				int value = IntHolder.value;
				return Unit.INSTANCE;
			}
