/*
 * Declares an empty class with no fields or methods.
 */
package com.garmedex.armscomponent.commonservice.vacantmodel;

public class Vacant {

    /*模块间传递数据的载体对象*/

}
