/*
 * Declares an empty final class with no fields or methods beyond the implicit constructor.
 */
package com.ixnemex.android;

public final class ResourceStub {
}
