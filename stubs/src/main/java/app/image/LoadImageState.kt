// Stand-in for the messaging SDK UI kit's image-load state (named app.image.LoadImageState in the app's code; the UI
// kit is a renderer that no registry serves): what a conversation cell's avatar holder keeps of its image request.
package app.image

class LoadImageState
