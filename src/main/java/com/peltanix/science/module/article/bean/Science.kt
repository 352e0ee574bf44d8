/*
 * Empty class with no members, so instances carry no data.
 */
package com.peltanix.science.module.article.bean

class Science
