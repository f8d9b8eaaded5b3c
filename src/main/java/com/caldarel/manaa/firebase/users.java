/*
 * An empty class with no fields or methods.
 */
package com.caldarel.manaa.firebase;

public class users {
}
