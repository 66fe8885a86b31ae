/*
 * Declares an empty class with no fields or methods.
 */
package com.garmedex.armscomponent.commonservice.blankmodel;

public class Blank {

    /*模块间传递数据的载体对象*/

}
