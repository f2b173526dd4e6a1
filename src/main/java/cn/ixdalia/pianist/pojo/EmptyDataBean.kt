/*
 * Marker type with no fields that carries no data of its own.
 */
package cn.ixdalia.pianist.pojo

class EmptyDataBean
