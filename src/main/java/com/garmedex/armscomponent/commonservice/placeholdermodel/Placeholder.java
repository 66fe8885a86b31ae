/*
 * Declares an empty class with no fields or methods.
 */
package com.garmedex.armscomponent.commonservice.placeholdermodel;

public class Placeholder {

    /*模块间传递数据的载体对象*/

}
