/*
 * Declares an interface that extends both a_2 and fb.a_2 with one covariant type parameter R.
 */
package sb

interface d_2<out R> : a_2<R>, fb.a_2<R>
