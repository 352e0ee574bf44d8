/*
 * Concrete BaseModel with no members of its own, usable as a VM type argument.
 */
package com.peltanix.science.base

class EmptyModel : BaseModel()
