package app.tutorial

/** The type of activity_tutorial's click-handler variable; the layout binds nothing from it. */
interface ClickHandler
