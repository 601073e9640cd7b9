// Stand-in for the messaging SDK UI kit's carousel cell data (zendesk.ui.android.conversation.carousel.c, the R8
// name the app's carousel cell state uses; the UI kit is a renderer that no registry serves): one entry of a carousel.
package zendesk.ui.android.conversation.carousel

abstract class c
