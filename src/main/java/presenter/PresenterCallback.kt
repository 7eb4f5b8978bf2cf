package presenter

/** The type of item_media's presenter variable; the layout binds nothing from it. */
interface PresenterCallback
