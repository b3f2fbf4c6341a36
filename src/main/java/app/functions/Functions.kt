package app.functions

/** Function types that the app's callback classes implement. */
interface ActionCallback : () -> Any?

interface OneArgFunction : (Any?) -> Any?

interface ComposeLambda2 : (Any?, Any?) -> Any?

interface ComposeContent3 : (Any?, Any?, Any?) -> Any?
