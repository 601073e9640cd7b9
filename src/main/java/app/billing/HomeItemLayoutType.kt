package app.billing

/**
 * How the home screen lays out its items: a list, or a grid of 2, 3 or 4 columns. LayoutRepository
 * stores the constant's name; value is the label the layout dropdown shows.
 */
enum class HomeItemLayoutType(val value: String) {
    LIST("List"),
    GRID_2("Grid 2"),
    GRID_3("Grid 3"),
    GRID_4("Grid 4"),
}
