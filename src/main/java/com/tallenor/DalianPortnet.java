/*
 * Holder for a nested constants class; neither class can be instantiated.
 */
package com.tallenor;

public final class DalianPortnet {

	/**
	 * 禁止创建对象
	 */
	private DalianPortnet() {

		// Throwing also stops construction through reflection, and the message names the runtime
		// class.
		throw new AssertionError("ERROR : CAN NOT create instance{class="
				+ this.getClass().getName() + "} by its constructor.");
	}

	/**
	 * 公共常量类
	 */
	public static final class CONSTANT {
		/**
		 * 禁止创建对象
		 */
		private CONSTANT() {
			throw new AssertionError("ERROR : CAN NOT create instance{class="
					+ this.getClass().getName()
					+ "} by its constructor.");
		}

	}

}
