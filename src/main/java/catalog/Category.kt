/*
 * Lets catalog-package code use app.category.Category by its short name.
 */
package catalog

typealias Category = app.category.Category
