/*
 * Holds one quiz question, its four answer options and the correct answer; nothing here sets the
 * fields, which are read only through getters.
 */
package garnelor.edukeda.com.Model;

public class Bookmark_quiz {
    String question, ans1, ans2, ans3, ans4, correct_ans;

    public String getQuestion() {
        return question;
    }

    public String getAns1() {
        return ans1;
    }

    public String getAns2() {
        return ans2;
    }

    public String getAns3() {
        return ans3;
    }

    public String getAns4() {
        return ans4;
    }

    public String getCorrect_ans() {
        return correct_ans;
    }
}
