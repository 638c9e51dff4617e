/*
 * Carries a single string, symmetricKeyEncByPubKey, set through its builder. validate always
 * accepts, even when the string was never set, and no CISS app id or PIN listener is passed to
 * BaseSimKeyParam.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

public class SymmetricKeyParam extends BaseSimKeyParam {
	public String symmetricKeyEncByPubKey;

	private SymmetricKeyParam(SymmetricKeyParamBuilder builder) {
		symmetricKeyEncByPubKey = builder.symmetricKeyEncByPubKey;
	}

	public static SymmetricKeyParamBuilder newBuilder() {
		return new SymmetricKeyParamBuilder();
	}

	@Override
	public boolean validate() {
		return true;
	}

	public static final class SymmetricKeyParamBuilder {
		private String symmetricKeyEncByPubKey;

		private SymmetricKeyParamBuilder() {}

		public SymmetricKeyParamBuilder setSymmetricKeyEncByPubKey(String symmetricKeyEncByPubKey) {
			this.symmetricKeyEncByPubKey = symmetricKeyEncByPubKey;
			return this;
		}

		public SymmetricKeyParam build() {
			return new SymmetricKeyParam(this);
		}
	}
}
