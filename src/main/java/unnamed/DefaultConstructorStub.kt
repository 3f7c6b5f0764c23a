/*
 * Declares an empty class whose only constructor takes no arguments.
 */
package unnamed

class DefaultConstructorStub
