// NOT BUILT. The form-response case of UserActionProcessorRemoteDataSource.sendMessage, text as the
// first commit has it: the conversation store's message content (conversation.model.MessageContent)
// has no form variant, so nothing makes a message this case would send; its field types
// (conversation.model.Field.Image/Video/Select, app.form.field.FieldDto) exist nowhere.
      is MessageContent.File -> {

        FormResponse.Form(
          userId = author.name.value,
          signature = payload.metadata,
          signatureText = payload.metadataText,
          metadata = contentDto.filesFieldSelects.map { filesFieldSelectDto ->
            when (filesFieldSelectDto) {
              is Field.Image -> {
                FieldDto.Image(
                  filesFieldSelectDto.mediaUri,
                  filesFieldSelectDto.signature,
                  filesFieldSelectDto.durationToDTO,
                  filesFieldSelectDto.placeholder,
                )
              }

              is Field.Video -> {
                FieldDto.Video(
                  filesFieldSelectDto.quoted,
                  filesFieldSelectDto.caption,
                  filesFieldSelectDto.thumbnailImage,
                  filesFieldSelectDto.maxMediaSize,
                )
              }

              is Field.Select -> {
                FieldDto.Select(
                  filesFieldSelectDto.siblingParent,
                  filesFieldSelectDto.duration,
                  filesFieldSelectDto.groupMessage,
                  filesFieldSelectDto.options.map {
                    SendFieldSelectDto(
                      it.signature,
                      it.content,
                    )
                  },
                )
              }
            }
          },
          quoted = contentDto.locationData)
      }

