// Stand-in for cn.com.talvevo.mctk.cert.pojo.CertEntry (the PNX certificate SDK, not served):
// one certificate of the key store, by alias and subject.
package cn.com.talvevo.mctk.cert.pojo;

public class CertEntry {

    private final String ailas;
    private final String subject;

    public CertEntry(String ailas, String subject) {
        this.ailas = ailas;
        this.subject = subject;
    }

    public String getAilas() {
        return ailas;
    }

    public String getSubject() {
        return subject;
    }
}
