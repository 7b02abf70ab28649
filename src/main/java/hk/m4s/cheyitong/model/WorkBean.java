/*
 * One class serves as both the wrapper, whose list holds the rows, and each row, which carries id,
 * name and questionAnswer as Strings.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 安全问题(列表外壳与行共用) */
public class WorkBean implements Serializable {
    private String id;
    private String name;
    private String questionAnswer;
    /**
     * The list is typed with this same class, so rows could nest further; nothing here limits the
     * depth.
     */
    private List<WorkBean> list;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getQuestionAnswer() { return questionAnswer; }
    public void setQuestionAnswer(String questionAnswer) { this.questionAnswer = questionAnswer; }
    public List<WorkBean> getList() { return list; }
    public void setList(List<WorkBean> list) { this.list = list; }
}
