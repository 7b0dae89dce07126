package com.miterix;

/**
 * EgressFailurePolicy describes what should happen if a log egress fails. 
 */
public enum EgressFailurePolicy {

	/**
	 * Keep the log in the queue.
	 */
	FAILURE_POLICY_KEEP_IN_QUEUE(1 << 0),
	/**
	 * Save the log to disk.
	 */
	FAILURE_POLICY_BLIT_TO_DISK(1 << 1),
	/**
	 * Release the log from the queue.
	 */
	FAILURE_POLICY_RELEASE_FROM_QUEUE(1 << 2),
	/**
	 * Combination of FAILURE_POLICY_BLIT_TO_DISK and FAILURE_POLICY_RELEASE_FROM_QUEUE.
	 */
	FAILURE_POLICY_OFFLOAD_TO_DISK(FAILURE_POLICY_BLIT_TO_DISK.VALUE | FAILURE_POLICY_RELEASE_FROM_QUEUE.VALUE),
	/**
	 * Same flags as FAILURE_POLICY_OFFLOAD_TO_DISK.
	 */
	FAILURE_POLICY_DEFAULT(FAILURE_POLICY_OFFLOAD_TO_DISK.VALUE);

	/**
	 * Bit mask. Composite policies OR their parts, e.g. OFFLOAD_TO_DISK = 2 | 4 = 6.
	 */
	public final int VALUE; 
	
	private EgressFailurePolicy(int value) {
		this.VALUE = value;
	}
	
	/**
	 * True if any bit of test is set here, so DEFAULT.hasFlag(BLIT_TO_DISK) is true and
	 * DEFAULT.hasFlag(KEEP_IN_QUEUE) is false.
	 */
	public boolean hasFlag(EgressFailurePolicy test) {
		return (test.VALUE & VALUE) != 0;
	}
	
	/**
	 * Returns a new array on each call.
	 */
	public static EgressFailurePolicy[] allPolicies() {
		return new EgressFailurePolicy[] {FAILURE_POLICY_KEEP_IN_QUEUE, FAILURE_POLICY_BLIT_TO_DISK, 
				FAILURE_POLICY_RELEASE_FROM_QUEUE, FAILURE_POLICY_OFFLOAD_TO_DISK, FAILURE_POLICY_DEFAULT};
	}

}
