/*
 * Lets categories-package code use app.category.Category by its short name.
 */
package categories

typealias Category = app.category.Category
