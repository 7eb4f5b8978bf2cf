/*
 * Extends FlowTarget with access to an underlying Java Class object.
 */
package app.reflect

import app.util.flow.FlowTarget

interface ClassContainer : FlowTarget {

    fun getJClass(): Class<*>
}
