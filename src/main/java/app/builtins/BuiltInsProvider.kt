/*
 * Makes every built-ins provider a BarcodeApi without adding members of its own.
 */
package app.builtins

interface BuiltInsProvider : BarcodeApi
