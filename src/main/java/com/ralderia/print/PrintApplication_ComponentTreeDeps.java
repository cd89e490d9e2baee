/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.ralderia.print;

public final class PrintApplication_ComponentTreeDeps {

}
